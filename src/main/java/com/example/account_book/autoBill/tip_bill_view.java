package com.example.account_book.autoBill;

/**
 * Holds no fields or methods, so it contributes no behavior.
 */
public class tip_bill_view {

}
