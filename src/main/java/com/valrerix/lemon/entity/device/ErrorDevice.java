/*
 * Three strings prefixed now_: cabinet id, telephone and agent.
 */
package com.valrerix.lemon.entity.device;

public class ErrorDevice {
      public String now_cabinet_id;
      public String now_tel;
      public String now_agent;
}
