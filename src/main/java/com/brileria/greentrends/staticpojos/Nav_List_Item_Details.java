/*
 * Holds one navigation list entry: a text label and an int image value, both read and replaced
 * through getters and setters.
 */
package com.brileria.greentrends.staticpojos;

public class Nav_List_Item_Details
{
    String lv_item;

    int lv_image;

    /**
     * The label-only constructor leaves lv_image at its default of 0.
     */
    public Nav_List_Item_Details(String lv_item)
    {
   this.lv_item=lv_item;
    }

    public Nav_List_Item_Details(String lv_item, int lv_image)
    {
        this.lv_item = lv_item;
        this.lv_image = lv_image;
    }

    public String getLv_item()
    {
        return lv_item;
    }

    public void setLv_item(String lv_item)
    {
        this.lv_item = lv_item;
    }

    public int getLv_image()
    {
        return lv_image;
    }

    public void setLv_image(int lv_image)
    {
        this.lv_image = lv_image;
    }
}
