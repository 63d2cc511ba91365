/*
 * Pairs a station id with a line id as ints, the row shape StationDao reads back from its table.
 * Both ids are 0 until set.
 */
package org.tormeza.b;

import java.io.Serializable;

public class StationLine implements Serializable
{
   private int stationId;
   private int lineId;
   
   
   public StationLine()
   {
   }
   
   public int getStationId()
   {
      return stationId;
   }
   
   public void setStationId(int stationId)
   {
      this.stationId = stationId;
   }
   
   public int getLineId()
   {
      return lineId;
   }
   
   public void setLineId(int lineId)
   {
      this.lineId = lineId;
   }
   
}
