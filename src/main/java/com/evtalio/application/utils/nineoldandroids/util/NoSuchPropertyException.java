package com.evtalio.application.utils.nineoldandroids.util;

/**
 * Exception thrown when a property cannot be found on a given object.
 * 找不到指定属性 异常
 */
public class NoSuchPropertyException extends RuntimeException {
	/**
	 * Unchecked, so callers that look up a property need not declare or catch it.
	 */
	public NoSuchPropertyException(String s) {
		super(s);
	}
}
