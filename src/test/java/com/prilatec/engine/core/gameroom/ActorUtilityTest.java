/*
 * Checks ActorUtility's text helpers by example: seconds become minutes and seconds, numbers get a
 * dot every three digits, and long names are cut.
 */
package com.prilatec.engine.core.gameroom;

import static org.junit.Assert.*;

import org.junit.Test;

public class ActorUtilityTest {

	@Test
	public void timesAreMinutesAndSeconds() {
		assertEquals("00:00", ActorUtility.convertTime(0));
		// 125.7 seconds is 2 minutes and 5 seconds, with the fraction dropped.
		assertEquals("02:05", ActorUtility.convertTime(125.7f));
		assertEquals("10:59", ActorUtility.convertTime(659));
		// 6000 seconds gives 100 minutes; minutes are not capped at two digits.
		assertEquals("100:00", ActorUtility.convertTime(6000));
	}

	@Test
	public void numbersAreGroupedInThrees() {
		assertEquals("7", ActorUtility.formatNumber(7));
		assertEquals("123.456", ActorUtility.formatNumber(123456));
		assertEquals("1.234.567", ActorUtility.formatNumber(1234567));
	}

	@Test
	public void longNamesAreCut() {
		assertEquals("abcd", ActorUtility.getShortDefineName("abcd", 5));
		// A name at the limit of 5 becomes three letters and two dots.
		assertEquals("abc..", ActorUtility.getShortDefineName("abcde", 5));
		assertEquals("...", ActorUtility.getPointString("abc"));
	}
}
