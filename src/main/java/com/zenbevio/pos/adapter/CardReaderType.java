package com.zenbevio.pos.adapter;

/**
 * Reader families. Only LIANDI has an implementation in this module.
 */
public enum CardReaderType {
	LIANDI, QPOS
}
