/*
 * Holds an application to become an agent as public, mutable fields. They are filled either one by
 * one after the no-argument constructor or all at once through the full constructor, which copies
 * each argument unchanged.
 */
package com.valrerix.lemon.request.agent;

/**
 * 申请成为代理商
 */
public class AgentApplyRequest {
    public String phone;
    public String name;
    public String qq;
    public String company_name;
    /**
     * As an int this defaults to 0 when the no-argument constructor is used and it is never
     * assigned.
     */
    public int device_num;
    public String province;
    public String city;
    public String area;
    public String addr;

    public AgentApplyRequest() {
    }


    public AgentApplyRequest(String phone, String name, String qq, String company_name, int device_num, String province, String city, String area, String addr) {
        this.phone = phone;
        this.name = name;
        this.qq = qq;
        this.company_name = company_name;
        this.device_num = device_num;
        this.province = province;
        this.city = city;
        this.area = area;
        this.addr = addr;
    }
}
