/*
 * Plain Serializable holder for one bus line's summary: its id and name, start and end stations
 * with their ids, direction, service hours, fares and a note. Every field is a String. The class
 * has no logic; values go in through setters and come out through getters, with nothing validated
 * or converted along the way.
 */
package org.tormeza.b;

import java.io.Serializable;

public class BusLine implements Serializable
{
    private String lineId;
    private String lineName;
    private String startStation;
    private String endStation;
    /**
     * Station ids are Strings here, while StationLine keeps them as ints, so comparing the two
     * needs a conversion.
     */
    private String startStationId;
    private String endStationId;
    /**
     * Direction is kept as given text; no set of allowed values is checked here.
     */
    private String direct;
    /**
     * Times stay as raw text, so no parsing is done and nothing checks that the start comes before
     * the end.
     */
    private String startTime;
    private String endTime;
    /**
     * Fares are Strings, so this class does no arithmetic or formatting on them. Each fare has a
     * separate tail string stored beside it.
     */
    private String price;
    private String priceTail;
    private String seasonPrice;
    private String seasonPriceTail;
    private String note;

    public String getLineId()
    {
        return lineId;
    }

    public void setLineId(String lineId)
    {
        this.lineId = lineId;
    }

    public String getLineName()
    {
        return lineName;
    }

    public void setLineName(String lineName)
    {
        this.lineName = lineName;
    }

    public String getStartStation()
    {
        return startStation;
    }

    public void setStartStation(String startStation)
    {
        this.startStation = startStation;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setEndStation(String endStation)
    {
        this.endStation = endStation;
    }

    public String getEndStation()
    {
        return endStation;
    }

    public String getStartStationId()
    {
        return startStationId;
    }

    public void setStartStationId(String startStationId)
    {
        this.startStationId = startStationId;
    }

    public void setEndStationId(String endStationId)
    {
        this.endStationId = endStationId;
    }

    public String getDirect()
    {
        return direct;
    }

    public void setDirect(String direct)
    {
        this.direct = direct;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getPrice()
    {
        return price;
    }



    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getSeasonPrice()
    {
        return seasonPrice;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public String getSeasonPriceTail()
    {
        return seasonPriceTail;
    }

    public void setPriceTail(String priceTail)
    {
        this.priceTail = priceTail;
    }

    public String getNote()
    {
        return note;
    }



    public void setSeasonPrice(String seasonPrice)
    {
        this.seasonPrice = seasonPrice;
    }

    public void setSeasonPriceTail(String seasonPriceTail)
    {
        this.seasonPriceTail = seasonPriceTail;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

}
