/*
 * Mutable in-memory copy of one dictionary row; the copy constructor copies every field and shares
 * the string references.
 */
package com.lorvovia.daodao.data;

public class Item {
	
	public int id;
	public String key;
	public String pron;
	public String def;
	public String sent;
	public int collect;
	public int location;
	
	public Item() {
	
	}
	
	public Item(Item i) {
		id = i.id;
		key	= i.key;
		pron = i.pron;
		def = i.def;
		sent = i.sent;
		collect = i.collect;
		location = i.location;
	}
}
