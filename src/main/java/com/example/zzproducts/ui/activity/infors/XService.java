/*
 * Subclasses JCommonService without adding members, so it behaves exactly as its parent.
 */
package com.example.zzproducts.ui.activity.infors;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
