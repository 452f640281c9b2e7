package com.zenbevio.activity;

import com.dspread.xpos.QPOSService;
import com.zenbevio.pos.adapter.CardReaderListener;
import com.zenbevio.print.ResourceHelper;

/**
 * Reader listener of the reprint screen: prints once connected and reports when printed; other
 * print results become prompts.
 */
class BindPrinterCallback implements CardReaderListener {
	final ReprintOrder owner;

	BindPrinterCallback(ReprintOrder self) {
		owner = self;
	}

	@Override
	public void onRequestQposConnected() {
		owner.connectStatusView.setText(ResourceHelper.getStringId(owner, "ll_card_printing_show"));
		owner.printBill();
	}

	@Override
	public void onBluetoothNotFound() {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		owner.showDialog(owner.getString(ResourceHelper.getStringId(owner, "ll_swiping_nobt_find")));
	}

	@Override
	public void onRequestTransactionResult(QPOSService.TransactionResult result) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		if (result == QPOSService.TransactionResult.APPROVED) {
			owner.finishPrint();
		} else if (result == QPOSService.TransactionResult.CANCEL) {
			owner.showDialog(owner.getString(ResourceHelper.getStringId(owner, "ll_card_print_error_nopage")));
		} else if (result == QPOSService.TransactionResult.DECLINED) {
			owner.showDialog(owner.getString(ResourceHelper.getStringId(owner, "ll_swiping_to_open_pos")));
		} else if (result == QPOSService.TransactionResult.FALLBACK) {
			owner.showDialog(owner.getString(ResourceHelper.getStringId(owner, "ll_card_print_error_printer")));
		}
	}
}
