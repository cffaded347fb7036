/*
 * Gson maps the JSON keys code, msg and data onto these fields; data holds a list of
 * RechargeRecord entries.
 */
package com.valrerix.lemon.entity;

import com.google.gson.annotations.SerializedName;
import com.valrerix.lemon.entity.home.RechargeRecord;

import java.util.List;

public class ChargeRecord {

	@SerializedName("code")
	public int code;
	@SerializedName("msg")
	public String msg;
	@SerializedName("data")
	public List<RechargeRecord> data;
}
