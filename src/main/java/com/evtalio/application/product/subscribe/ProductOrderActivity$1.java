package com.evtalio.application.product.subscribe;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evtalio.application.R;
import com.evtalio.application.product.pay.utils.BaseHelper;

import org.json.JSONObject;

class ProductOrderActivity$1
    extends Handler
{

    final ProductOrderActivity activity;

    ProductOrderActivity$1(ProductOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        String info = (String) msg.obj;
        switch (msg.what)
        {
        case 1:
        {
            //获取支付返回结果
            JSONObject jsonObj = BaseHelper.parseJson(info);
            JSONObject jsonResult = BaseHelper.parseJson(jsonObj.optString("json"));
            String retCode = jsonResult.optString("ret_code");
            String retMsg = jsonResult.optString("ret_msg");
            if ("0000".equals(retCode))
            {
                activity.sendPaySuccess();
            }
            else if ("2008".equals(retCode))
            {
                //正在处理
                if ("PROCESSING".equalsIgnoreCase(jsonObj.optString("result_pay")))
                {
                    String res = retMsg + activity.getString(R.string.ret_status) + retCode;
                    activity.sendPayError(res);
                }
            }
            else
            {
                String res = retMsg + activity.getString(R.string.ret_status) + retCode;
                activity.sendPayError(res);
            }
            break;
        }
        case 111:
        {
            String msgInfo = msg.obj.toString();
            if (!TextUtils.isEmpty(msgInfo))
                activity.dialogManager.showMessageDialog(msgInfo);
            activity.shouldRequest = true;
            break;
        }
        case 222:
            //支付成功后查询订单状态
            activity.presenter.queryOrderStatus(activity.payOrder.getOutside_goodsorder());
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
