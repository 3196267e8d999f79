/*
 * Plain mutable record holding an asset's id, name, integer type and marks.
 */
package com.example.account_book.model;

public class AssetModel {
    public int id;
    public String assetName;
    public int type;
    public String marks;
}
