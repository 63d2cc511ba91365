/*
 * Holds one bike station's details as a Serializable value. Identity rests on id alone: equals
 * compares ids and hashCode returns the id. So two Bike objects with the same id but different
 * names or counts are equal and land in the same hash bucket. Most fields can only be set through
 * the full constructor; id and borrowed also have setters.
 */
package org.tormeza.b;

import java.io.Serializable;

public class Bike implements Serializable
{
    private int id;
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String telephone;
    private String openTime;
    private String serviceTime;
    private String onDuty;
    private String area;
    private int borrowed;
    private int total;

    public Bike()
    {
    }

    /**
     * The parameter order differs from the field order. total comes right after openTime, followed
     * by serviceTime, onDuty, area and borrowed, so positional callers must follow this list and
     * not the field declarations.
     */
    public Bike(int id, String name, String address, double latitude, double longitude, String telephone, String openTime, int total, String serviceTime, String onDuty, String area, int borrowed)
    {
        super();
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.telephone = telephone;
        this.openTime = openTime;
        this.total = total;
        this.serviceTime = serviceTime;
        this.onDuty = onDuty;
        this.area = area;
        this.borrowed = borrowed;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setBorrowed(int b)
    {
        borrowed = b;
    }

    public String getAddress()
    {
        return address;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    /**
     * Any Bike with the same id matches, including subclasses, and every other field is ignored. A
     * null argument gives false.
     */
    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o != null && o instanceof Bike)
        {
            Bike bike = (Bike) o;
            if (id == bike.getId())
            {
                result = true;
            }
        }
        return result;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public String getOpenTime()
    {
        return openTime;
    }

    public int getBorrowed()
    {
        return borrowed;
    }

    @Override
    public int hashCode()
    {
        // Stays consistent with equals because both depend on id only.
        return id;
    }

    public int getTotal()
    {
        return total;
    }

    public String getServiceTime()
    {
        return serviceTime;
    }

    public String getOnDuty()
    {
        return onDuty;
    }

    public String getArea()
    {
        return area;
    }

}
