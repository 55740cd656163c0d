/*
 * Carries a service's image string and description string as a plain value object with getters and
 * setters.
 */
package com.brileria.greentrends.staticpojos;

public class ServiceDetails
{
    String serviceImage;
    String serviceDescp;

    /**
     * Leaves both fields null until the setters are called.
     */
    public ServiceDetails()
    {

    }

    public ServiceDetails(String serviceImage, String serviceDescp) {
        this.serviceImage = serviceImage;
        this.serviceDescp = serviceDescp;
    }

    public String getServiceImage()
    {
        return serviceImage;
    }

    public void setServiceImage(String serviceImage)
    {
        this.serviceImage = serviceImage;
    }

    public String getServiceDescp()
    {
        return serviceDescp;
    }

    public void setServiceDescp(String serviceDescp)
    {
        this.serviceDescp = serviceDescp;
    }
}
