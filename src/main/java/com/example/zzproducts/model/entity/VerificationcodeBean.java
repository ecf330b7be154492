package com.example.zzproducts.model.entity;

import com.example.zzproducts.model.entity.back.MyBackBeans;

/**
 * Result of sending an SMS code or of a login or password change: the plain result envelope.
 */
public class VerificationcodeBean extends MyBackBeans {
}
