package com.evtalio.application.product.data;

/**
 * 查看项目时传递的参数
 */
public class ProductParam {

}
