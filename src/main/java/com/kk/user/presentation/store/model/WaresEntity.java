package com.kk.user.presentation.store.model;

import java.io.Serializable;

/**
 * An item of the food or equipment shop.
 */
public class WaresEntity implements Serializable {
    public String name;
    public String description;
    public String priceString;
    public String avatar_pic;
    public String buy_url;
}
