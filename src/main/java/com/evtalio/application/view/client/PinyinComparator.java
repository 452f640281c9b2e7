/*
 * Orders Customers by sortLetter: equal letters tie, "☆" sorts before everything, then "@", then
 * other letters by String.compareTo, and "#" sorts last.
 */
package com.evtalio.application.view.client;

import com.evtalio.application.client.list.Customer;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Object> {

    /**
     * Both arguments are cast to Customer, so only Customer elements can be compared.
     */
    public int compare(Object o1, Object o2) {
        return compareCustomers((Customer) o1, (Customer) o2);
    }

    public int compareCustomers(Customer customer0, Customer customer1) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (customer0.sortLetter.equals(customer1.sortLetter)) {
            return 0;
        } else if (customer0.sortLetter.equals("☆")) {
            return -1;
        } else if (customer1.sortLetter.equals("☆")) {
            return 1;
        }else if (customer0.sortLetter.equals("@")|| customer1.sortLetter.equals("#")){ // 自定义资讯类置顶
            return -1;
        }else if (customer0.sortLetter.equals("#")|| customer1.sortLetter.equals("@")){
            return 1;
        } else{
            return customer0.sortLetter.compareTo(customer1.sortLetter);
        }
    }
}
