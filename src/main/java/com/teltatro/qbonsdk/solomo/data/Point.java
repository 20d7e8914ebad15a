package com.teltatro.qbonsdk.solomo.data;

/**
 * One record of a PointResponse.
 */
public class Point {
}
