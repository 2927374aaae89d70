package com.branonor.ppme.app.bean.tutor;

import com.branonor.ppme.app.bean.parent.CourseGame;

/**
 * A baby's game as the tutor reads it: the same game the parent sees on the lesson.
 */
public class BabyGameDetail extends CourseGame {
}
