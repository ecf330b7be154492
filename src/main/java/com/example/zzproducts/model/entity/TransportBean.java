/*
 * Declares an empty class with only the implicit default constructor.
 */
package com.example.zzproducts.model.entity;

public class TransportBean {
}
