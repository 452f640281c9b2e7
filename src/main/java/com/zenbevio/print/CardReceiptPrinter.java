/*
 * Static helpers for a card-payment receipt screen: hex formatting, amount formatting and padding,
 * XOR checksums over 8- or 4-byte groups, bitmap decoding, and dialog and screen checks.
 * buildCardLines is the main piece. It reads BillDetails fields and looks up labels by resource
 * name through ResourceHelper and the Context. It returns the ordered text lines plus a signature
 * image for the MPos print classes. The class keeps no fields, so its methods can be called in any
 * order.
 */
package com.zenbevio.print;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.landicorp.mpos.reader.model.MPosPrintElecSignCache;
import com.landicorp.mpos.reader.model.MPosPrintLine.AlignPosition;
import com.landicorp.mpos.reader.model.MPosPrintLine.Font;
import com.landicorp.mpos.reader.model.MPosPrintTextLine;
import com.zenbevio.model.BillDetails;

import java.util.ArrayList;

public class CardReceiptPrinter {
	
	/**
	 * 把byte数组解码为位图
	 * 
	 * @param data
	 *            图片数据
	 * @return 位图，数据为空时返回null
	 */
	public static Bitmap toBitmap(byte[] data) {
		
		// An empty array gives null without calling BitmapFactory, and decodeByteArray itself
		// returns null for bytes it cannot decode.
		if (0 == data.length) {
			return null;
		}
		
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
	
	/**
	 * Builds a string of len zeros, e.g. 3 gives "000"; zero or a negative len gives "".
	 */
	public static String zeroPad(int len) {
		
		String sRetVal = "";
		for (int i = 0; i < len; i ++) {
			sRetVal += "0";
		}
		
		return sRetVal;
	}
	
	/**
	 * 格式化交易金额
	 */
	public static String formatAmount(String sAmount) {
		//格式化显示文字
        if(!sAmount.contains(".")){
        	// No dot means whole units, so "12" becomes "12.00".
        	sAmount += ".00";//如果是小数点后没有的，补上小数点
        }else if(sAmount.contains(".") && 
        		sAmount.matches("^[0-9]{1,10}.[0-9]")){
        	// matches needs the whole string to fit 1-10 digits, one character and one digit, so
        	// "12.5" becomes "12.50".
        	sAmount += ".0";//如果是小数点后只有1位 ，则补0凑齐2位
        }else if(sAmount.contains(".") && 
        		sAmount.matches("^[0-9]{1,10}.{2}[0-9]")){
        	//不处理
        }else {
        	// Amounts that already have two decimals, such as "12.50", match the previous pattern
        	// and stay as they are; anything else, such as "12.505", becomes an empty string.
        	sAmount = "";
        }
        return sAmount;
	}
	
	/**
	 * 把byte[]转为string
	 * 
	 * @param data
	 * @return
	 */
	public static String toHexString(byte[] data) {
		
		if (null == data) {
			return null;
		}
		
		return toHexRange(data, 0, data.length);
	}
	
	/**
	 * 把 data 中从 off 指定的位置开始的 len 个字节数据转换成16进制字符串，并以大写返回。
	 * @param data byte数组
	 * @param off 起始下标
	 * @param len 数据转换的字节长度
	 * @return 数据转换后的字符串
	 */
	public static String toHexRange(byte[] data, int off, int len) {
		
		// Returns null when data is null or when off + len runs past the end of the array.
		if ( null == data || off + len > data.length) {
			return null;
		}
		
		String dest = "";
		String h;
		
		for (int i = off; i < off+len; i++) {
			
			// Masking with 0xFF keeps the byte unsigned, so -1 gives "ff" rather than "ffffffff".
			// Single digits get a leading zero: 10 gives "0a", which is uppercased at the end to
			// "0A".
			h = Integer.toHexString(data[i]&0xFF);
			if (h.length() == 1) {
				dest += "0" + h;
			} else {
				dest += h;
			}
		}
		
		return dest.toUpperCase();
	}
	
	/** 
	 * 检测给定的字符串是否为空，空白的含义包括null、“”或者“NULL”（不区分大小写）。
	 * @param str 要检测的字符串
	 * @return 如果字符串为空Or空白，返回true，否则返回false
	 */
	public static boolean isEmptyOrNull(String str) {
		// The literal text "NULL" in any letter case counts as empty, as do null and "".
		return (null == str) || (0 == str.length()) || (str.equalsIgnoreCase("NULL"));
	}
	
	/**
	 * 根据交易金额左面补零，使总长度为12
	 * 
	 * @param sAmount
	 *            等待补零的交易金额
	 * @return 长度为12的补零后的交易金额
	 */
	public static String padAmount(String sAmount) {
		// The dot is dropped before padding, so "12.50" becomes "1250" and then "000000001250".
		// Values of 12 or more characters come back unpadded.
		sAmount = sAmount.replace(".", "");
		for (int i = sAmount.length(); i < 12; i++) {
			sAmount = "0" + sAmount;
		}

		return sAmount;
	}
	
	/**
	 * 异或校验，校验结果为8字节，返回其16进制字符串的字节再转16进制
	 * 
	 * @param transceiveData
	 * @return
	 */
	public static String xorChecksum8(byte[] transceiveData) {
		
		// Zero bytes pad the input up to the next multiple of 8, e.g. 10 bytes become 16 in two
		// groups. Input must not be empty, because copying the first 8 bytes below would then
		// throw IndexOutOfBoundsException.
		if (transceiveData.length % 8 > 0) {
			
			byte[] temp = new byte[(transceiveData.length / 8 + 1) * 8];
			System.arraycopy(transceiveData, 0, temp, 0, transceiveData.length);
			transceiveData = temp;
		}
		
		int pos = 0;
		int groupNum = transceiveData.length / 8;
		
		byte[] transceiveDataLeft = null;
		
		byte[] cal = new byte[8];
		System.arraycopy(transceiveData, 0, cal, 0, 8);
		
		transceiveDataLeft = new byte[8];
		for (int i = 1; i < groupNum; ++i)
		{
			// pos advances by 8 before each copy, so pass i reads the group starting at 8 * i.
			System.arraycopy(transceiveData, pos += 8, transceiveDataLeft, 0, 8);
			for (int j = 0; j < 8; ++j)
				cal[j] = (byte) (cal[j] ^ transceiveDataLeft[j]);
		}
		// The result is hex of hex: each XOR byte first becomes two uppercase characters, and the
		// bytes of those characters are hex-encoded again. For example, 0x1F becomes "1F" and then
		// "3146", giving 32 characters in all.
		byte[] calTemp = toHexString(cal).getBytes();
		String s = toHexString(calTemp);
		
		return s;
	}
	
	/**
	 * 异或校验，校验结果为4字节；长度不是4的倍数时用0x0F补齐
	 * 
	 * @param transceiveData
	 * @return
	 */
	public static String xorChecksum4(byte[] transceiveData) {
		
		// Padding fills with 0x0F and adds one whole extra group beyond rounding up, e.g. 5 bytes
		// become (5 / 4 + 2) * 4 = 12 bytes in three groups. Lengths that are already a multiple
		// of 4 are not padded.
		if (transceiveData.length % 4 > 0) {
			byte[] temp = new byte[(transceiveData.length / 4 + 2) * 4];
			for (int i = 0; i < temp.length; i ++) {
				temp[i] = (byte) 0xF;
			}
			
			System.arraycopy(transceiveData, 0, temp, 0, transceiveData.length);
			transceiveData = temp;
		}
		
		int pos = 0;
		int groupNum = transceiveData.length / 4;
		
		byte[] transceiveDataLeft = null;
		
		byte[] cal = new byte[4];
		System.arraycopy(transceiveData, 0, cal, 0, 4);
		
		transceiveDataLeft = new byte[4];
		for (int i = 1; i < groupNum; ++i)
		{
			System.arraycopy(transceiveData, pos += 4, transceiveDataLeft, 0, 4);
			for (int j = 0; j < 4; ++j)
				cal[j] = (byte) (cal[j] ^ transceiveDataLeft[j]);
		}
		
		// The four XOR bytes come back as 8 uppercase hex characters through toHexRange.
		String s = toHexString(cal);
		
		return s;
	}
	
	/**
	 * 生成要在界面口显示的收据对象
	 * 
	 * @param context
	 *            上下文
	 * @param bill
	 *            收据信息
	 * @param buff
	 *            签名数据
	 * @return 填充了信息的收据对象
	 */
	public static ArrayList buildCardLines(Context context, BillDetails bill, byte[] buff) {
		// Holds both MPosPrintTextLine and MPosPrintElecSignCache elements, so it is a raw list;
		// the order of the add calls below is the printed order.
		ArrayList lines = new ArrayList();
		//设置界面口显示类容相关参数
		MPosPrintTextLine title = new MPosPrintTextLine(AlignPosition.MID,
				Font.ZOME3X3, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_title")));
		MPosPrintTextLine business = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 1, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_business")));
		MPosPrintTextLine user = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 2, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_card_user")));
		
		MPosPrintTextLine busName1 = null;
		MPosPrintTextLine busName2 = null;
		
		// 商户名称较长时另起一行打印
		if(bill.merchantName.length() <= 7) {
			busName1 = new MPosPrintTextLine(AlignPosition.LEFT,
					Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(context, "ll_card_print_busname")) + bill.merchantName);
		} else {
			busName1 = new MPosPrintTextLine(AlignPosition.LEFT,
					Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(context, "ll_card_print_busname")));
			busName2 = new MPosPrintTextLine(AlignPosition.LEFT,
					Font.ZOME2X2, (byte) 0, "  " + bill.merchantName);
		}
		
		MPosPrintTextLine busNum = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_busnum")));
		
		MPosPrintTextLine busNums = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, "  " + bill.merchantNo);
		MPosPrintTextLine pos = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_pos_upper")) + bill.posInfo);
		MPosPrintTextLine posId = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_posid")) + bill.posId);
		MPosPrintTextLine orderNum = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_order")));
		// Several variables are named after other fields: productlist holds the order number,
		// tranType the operator text, refNo the license value and auth the reference number.
		MPosPrintTextLine productlist = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, "  " + bill.orderNo);
		
		MPosPrintTextLine operator = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_operator")));
		
		String operatorText = "";
		// Operator text of up to 22 characters gets the two-space indent used by the other value
		// lines; longer text is left unindented.
		if (bill.operator.length() <= 22) {
			operatorText = "  " + bill.operator;
		} else {
			operatorText = bill.operator;
		}
		MPosPrintTextLine tranType = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, operatorText);
		
		MPosPrintTextLine pay = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_acquiring")) + bill.acquiring);
		
		MPosPrintTextLine payType = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_comb")) + bill.comb);
		MPosPrintTextLine cardNo = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_cardno")));
		MPosPrintTextLine cardNum = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, bill.cardNo);
		MPosPrintTextLine carType = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_bustype")) + bill.busType);
		MPosPrintTextLine overTime = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_validity")) + bill.validity);
		MPosPrintTextLine batch = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_batchno")) + bill.batchNo);
		MPosPrintTextLine voucher = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_certificate")) + bill.certificate);
		MPosPrintTextLine refNo = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_license")) + bill.license);
		MPosPrintTextLine auth = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_referenceno")) + bill.referenceNo);
		MPosPrintTextLine tranTime = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_date")));
		MPosPrintTextLine tranTimes = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, "  "  + bill.date);
		MPosPrintTextLine blance = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_money")));
		MPosPrintTextLine blances = new MPosPrintTextLine(AlignPosition.MID,
				Font.ZOME3X3, (byte) 0, bill.money);
		MPosPrintTextLine notice = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_comments")) + bill.comments );
		// This single empty line object is added three times as a spacer.
		MPosPrintTextLine nulline = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, "" );
		MPosPrintTextLine sign = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_cardsign")));
		
		//签名信息部分设置
		MPosPrintElecSignCache printcache = new MPosPrintElecSignCache(AlignPosition.MID,
				 (byte) 0, buff);
		MPosPrintTextLine shdivide = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_line")));
		MPosPrintTextLine shShow = new MPosPrintTextLine(AlignPosition.LEFT,
				Font.NORMAL, (byte) 0, context.getString(ResourceHelper.getStringId(
						context, "ll_card_print_textshow")));

		
		lines.add(title);
		lines.add(business);
		lines.add(user);
		lines.add(shdivide);
		
		lines.add(busName1);
		// Repeats the length test from above, because busName2 is built only for names longer than
		// 7 characters.
		if(bill.merchantName.length() > 7) {
			lines.add(busName2);
		}
		lines.add(busNum);
		lines.add(busNums);
		lines.add(pos);
		lines.add(posId);
		lines.add(orderNum);
		lines.add(productlist);
		lines.add(nulline);
		lines.add(operator);
		lines.add(tranType);
		lines.add(pay);
		lines.add(payType);
		lines.add(cardNo);
		lines.add(cardNum);
		lines.add(carType);
		lines.add(overTime);
		lines.add(batch);
		lines.add(voucher);
		lines.add(refNo);
		lines.add(auth);
		lines.add(tranTime);
		lines.add(tranTimes);
		lines.add(blance);
		lines.add(blances);
		lines.add(nulline);
		lines.add(notice);
		lines.add(nulline);
		lines.add(sign);
		
		// The signature bytes passed in as buff print centered after the signature label. The
		// divider object added near the top is reused before the closing text.
		lines.add(printcache);
		lines.add(shdivide);
		lines.add(shShow);
		return lines;
	}
	
	/**
	 * 关闭对话框
	 * @param dialog
	 */
	public static void dismissDialog(Dialog dialog) {
		// Null is ignored, and any Exception from dismiss is swallowed, so callers never see a
		// failure from this call.
		if(dialog != null) try {
			dialog.dismiss();
		} catch(Exception e) {}
	}
	
	public static boolean isXLargeScreen(Context context) {
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		
		// The mask isolates the size bits, and the >= LARGE comparison is true for both large and
		// xlarge layouts.
		return ((screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
	}
}
