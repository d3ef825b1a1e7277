package com.galrifen.smshub.bean;

import java.util.ArrayList;

/**
 * Ids and names are parallel lists; setters append, so add each pair in the same order.
 */
public class CategoryBean {
	
	private ArrayList<Integer> ShayarId = new ArrayList<Integer>();
	private ArrayList<String> ShayarName = new ArrayList<String>();

	public ArrayList<Integer> getShayarId() {
		return ShayarId;
	}

	public void setShayarId(int shayarId) {
		ShayarId.add(shayarId);
	}

	public ArrayList<String> getShayarName() {
		return ShayarName;
	}

	public void setShayarName(String shayarName) {
		ShayarName.add(shayarName);
	}
}
