package com.galrifen.smshub.bean;

import java.util.ArrayList;

/**
 * Ids and names are parallel lists, so add each pair in the same order.
 */
public class CategoryBean {
	
	private ArrayList<Integer> CategoryIds = new ArrayList<Integer>();
	private ArrayList<String> CategoryNames = new ArrayList<String>();

	public ArrayList<Integer> getCategoryIds() {
		return CategoryIds;
	}

	public void addCategoryId(int categoryId) {
		CategoryIds.add(categoryId);
	}

	public ArrayList<String> getCategoryNames() {
		return CategoryNames;
	}

	public void addCategoryName(String categoryName) {
		CategoryNames.add(categoryName);
	}
}
