/*
 * Bean pairing a service name with its price and image, all Strings set through setters. The
 * fields have package access, so classes in staticpojos can read them directly.
 */
package com.brileria.greentrends.staticpojos;

public class ServiceNPrice
{
    String service;
    String price;
    String serviceImage;

    public ServiceNPrice()
    {

    }

    public void setService(String service)
    {
        this.service = service;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setServiceImage(String serviceImage)
    {
        this.serviceImage = serviceImage;
    }
}
