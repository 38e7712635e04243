/*
 * Holds an int id and a text label behind plain getters and setters.
 */
package com.belvolor.quiz.model;

public class LabeledId {

	int id;
	String label;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
