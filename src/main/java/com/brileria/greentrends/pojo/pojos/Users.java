/*
 * Declares no fields, methods or constructors; instances carry no data.
 */
package com.brileria.greentrends.pojo.pojos;

public class Users {

}
