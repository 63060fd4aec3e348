package com.qihoo.cleandroid.sdk.i.professionalclear;

import java.util.List;

/** The professional clean: per-app file categories (chat images, voice, video...) and their deletion. */
public interface IProfessionalClear {
    /** The apps the rules know (ProfessionalApp). */
    List getCategories();

    /** The categories (ProfessionalCategory) found for one app. */
    List scan(ProfessionalApp app);

    /** Deletes the given files (ProfessionalInfo); returns how many were deleted. */
    int deleteFiles(List infos);

    /** Deletes every file of the given categories. */
    int deleteCategories(List categories);

    void cancel();
}
