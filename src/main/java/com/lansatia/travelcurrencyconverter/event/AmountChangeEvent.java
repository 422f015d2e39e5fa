/*
 * Event carrying a parsed amount, the raw input string and a formatted formula. The constructor
 * takes input before formula.
 */
package com.lansatia.travelcurrencyconverter.event;

public class AmountChangeEvent {

    public double amount;
    public String formula;
    public String input;

    public AmountChangeEvent(double amount, String input, String formula) {
        this.amount = amount;
        this.formula = formula;
        this.input = input;
    }
}
