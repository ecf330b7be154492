package com.example.zzproducts.model.entity.up;

import com.example.zzproducts.model.entity.back.MyBackBeans;

/**
 * Result of saving uploaded data: the plain result envelope.
 */
public class UpLoding extends MyBackBeans {
}
