/*
 * Plain mutable bill record: text fields, an amount held as a string, a long dateTime and three
 * integer ids.
 */
package com.example.account_book.model;

public class BillEnter {
    public String billId;
    public String message;
    public String amount;
    public long dateTime;
    public String description;
    public int categoryId;
    public int assetId;
    public int expenseId;
    public String extra;
}
