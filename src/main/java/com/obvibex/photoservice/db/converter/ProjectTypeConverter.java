/*
 * Stores a ProjectType as its integer code and leaves the reverse lookup, including any unknown
 * code, to ProjectType.byCode.
 */
package com.obvibex.photoservice.db.converter;

import androidx.room.TypeConverter;

import com.obvibex.photoservice.model.ProjectType;

public class ProjectTypeConverter {

    @TypeConverter
    public static int toInt(ProjectType projectType) {
        return projectType.getCode();
    }

    @TypeConverter
    public static ProjectType toProjectType(int code) {
        return ProjectType.byCode(code);
    }
}
