/*
 * Process-wide static flags and counters, all starting at false or zero; the flags fall into two
 * groups, one led by NatworkThread_On1 with names ending in 01 and one led by NatworkThread_On2
 * with names ending in 02, plus a few ungrouped flags.
 */
package ng.exciting.weatherapp;

public class Control_C {
	static boolean		 NatworkThread_On1 	=false;
	static boolean		bCategory01			=false;
	static boolean		bTm01		=false;
	static boolean		bHour01		=false;
	static boolean	bDay01		=false;
	static boolean	bTemp01		=false;
	static boolean	btmx01		=false;
	static boolean	btmn01		=false;
	static boolean		bWdKor01	=false;
	static boolean bReh01=false;
	static boolean bItem01=false;
	static boolean bWfKor01=false;
	static boolean bsky=false;
	static boolean bpty=false;
	
	
	static boolean		 NatworkThread_On2 	=false;
	static boolean			bCity02			=false;
	static boolean		bTmEf02		=false;
	static boolean		bWf02		=false;
	static boolean		bTmx02		=false;
	static boolean		bTmn02		=false;
	
	static boolean	tCategory	=false;
	static boolean		tTm		=false;
	static boolean		tItem		=false;
	static boolean main=false;
	static int nextdaycheck		=0;
	static	int Tdatcheck		=0;
	/**
	 * Two-slot timestamp array shared through static access; both slots start at 0.
	 */
	static long timecheck[]=new long[2];
}
