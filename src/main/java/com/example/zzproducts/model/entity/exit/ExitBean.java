package com.example.zzproducts.model.entity.exit;

import com.example.zzproducts.model.entity.back.MyBackBeans;

/**
 * Result of logging out: the plain result envelope.
 */
public class ExitBean extends MyBackBeans {
}
