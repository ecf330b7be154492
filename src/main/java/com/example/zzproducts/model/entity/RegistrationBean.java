package com.example.zzproducts.model.entity;

import com.example.zzproducts.model.entity.back.MyBackBeans;

/**
 * Result of registering: the plain result envelope.
 */
public class RegistrationBean extends MyBackBeans {
}
