package com.zenbevio.pos.adapter;

import android.content.Context;

public class CardReaderFactory {

	/**
	 * Returns null for a type without an implementation.
	 */
	public static CardReader create(CardReaderType type, Context context, CardReaderListener listener) {
		if (type == CardReaderType.LIANDI) {
			return new LianDiService(context, listener);
		}
		return null;
	}
}
