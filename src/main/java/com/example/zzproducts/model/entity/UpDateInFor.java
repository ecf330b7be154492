package com.example.zzproducts.model.entity;

import com.example.zzproducts.model.entity.back.MyBackBeans;

/**
 * Result of editing the personal information: the plain result envelope.
 */
public class UpDateInFor extends MyBackBeans {
}
