package com.evtalio.application.product.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相关资料: lists the product's contracts by name; a tap opens the contract's url.
 */
public class ProductContractFragment extends BaseFragment {

    private List<ContractInfo> contracts = new ArrayList<>();

    public ProductContractFragment() {
    }

    public ProductContractFragment(List<ContractInfo> contracts) {
        if (contracts != null) {
            this.contracts = contracts;
        }
        Bundle args = new Bundle();
        args.putSerializable("contract_list", (Serializable) this.contracts);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            contracts = (List<ContractInfo>) getArguments().getSerializable("contract_list");
        }
        ListView listView = new ListView(getActivity());
        List<String> names = new ArrayList<>();
        for (ContractInfo contract : contracts) {
            names.add(contract.name);
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContractInfo contract = contracts.get(position);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("key_url", contract.url);
                intent.putExtra("key_title", contract.name);
                intent.putExtra("key_type", 0);
                startActivity(intent);
            }
        });
        return listView;
    }
}
