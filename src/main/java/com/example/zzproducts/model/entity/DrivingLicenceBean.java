package com.example.zzproducts.model.entity;

import com.example.zzproducts.model.entity.back.MyBackBeans;

/**
 * Result of saving the driving licence: the plain result envelope.
 */
public class DrivingLicenceBean extends MyBackBeans {
}
