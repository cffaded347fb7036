/*
 * One cast entry with name, id, alt and AvatarsEntity images; SubjectsEntity.getCasts reads its
 * name.
 */
package com.valrerix.lemon.entity;

import java.io.Serializable;

public class CastsEntity implements Serializable {
    public AvatarsEntity avatars;
    public String name;
    public String alt;
    public String id;
}
