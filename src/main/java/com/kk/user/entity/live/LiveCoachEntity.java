/*
 * Plain coach holder. The boxed id and like fields can be null, unlike primitives.
 */
package com.kk.user.entity.live;

public class LiveCoachEntity {

    public String descr;
    public String headUrl;
    public Long id;
    public Integer like;
    public String name;
    public String nameEn;
}
