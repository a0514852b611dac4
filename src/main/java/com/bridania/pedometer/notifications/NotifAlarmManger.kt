/*
 * Holds one AlarmData, loaded from preferences when this holder is constructed.
 */
package com.bridania.pedometer.notifications

class NotifAlarmManger {
	val alarm = AlarmData()
}
