// Plain stand-in for the MOGA controller SDK's motion event.
package com.bda.controller;

public final class MotionEvent {
}
