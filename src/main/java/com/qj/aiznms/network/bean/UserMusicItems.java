/*
 * Response wrapper whose item list starts as an empty list, not null.
 */
package com.qj.aiznms.network.bean;

import java.util.ArrayList;

public class UserMusicItems extends BaseResult {
	
	private static final long serialVersionUID = 1L;
	public ArrayList<BgMusicItem> items = new ArrayList<BgMusicItem>();
}
