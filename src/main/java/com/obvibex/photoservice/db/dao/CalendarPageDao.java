/*
 * Declares Room data access for calendar pages: separate insert, update and per-project load calls
 * for page images and page texts. The loads return rows for one calendar project in pageId order.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.calendar.CalendarPageImage;
import com.obvibex.photoservice.model.calendar.CalendarPageText;

import java.util.List;

@Dao
public interface CalendarPageDao {

    @Insert
    void insertCalendarPageImage(CalendarPageImage calendarPageImage);

    /**
     * REPLACE makes a constraint conflict during update remove the clashing row instead of
     * failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCalendarPageImage(CalendarPageImage calendarPageImage);

    /**
     * Results are sorted by pageId; a project with no images gives an empty list.
     */
    @Query("SELECT * FROM calendar_page_image_table WHERE projectId=:calendarProjectId ORDER BY pageId")
    List<CalendarPageImage> getCalendarPageImages(long calendarProjectId);

    @Insert
    void insertCalendarPageText(CalendarPageText calendarPageText);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCalendarPageText(CalendarPageText calendarPageText);

    @Query("SELECT * FROM calendar_page_text_table WHERE projectId=:calendarProjectId ORDER BY pageId")
    List<CalendarPageText> getCalendarPageTexts(long calendarProjectId);
}
