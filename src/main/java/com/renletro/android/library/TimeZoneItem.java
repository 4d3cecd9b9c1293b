package com.renletro.android.library;

/**
 * One row of the zone list: the zone id with its city, region, GMT offset label and display name.
 */
class TimeZoneItem {
    private final String id;
    private final String city;
    private final String region;
    private final String offset;
    private final String name;

    TimeZoneItem(String id, String city, String region, String offset, String name) {
        this.id = id;
        this.city = city;
        this.region = region;
        this.offset = offset;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getOffset() {
        return offset;
    }

    public String getName() {
        return name;
    }
}
