/*
 * Shows its own layout when created; the remaining methods are self-contained and touch no
 * instance state. They are five static "Hello" printers, two methods that always throw a wrapped
 * exception, three clock-comparison methods that print a message, five methods returning a fresh
 * Date, and five empty ten-step loops. None of them is invoked by onCreate.
 */
package com.qj.aiznms.dwevad3;

import android.app.Activity;
import android.os.Bundle;

import com.qj.aiznms.R;

import java.util.Date;

public class Oqjnjb1Activity extends Activity {

    /**
     * Prints "Hello" to standard output regardless of args, which may even be null since it is
     * never read.
     */
    public static void printHelloFirst(String[] args)
    {
        System.out.println("Hello");
    }
    public static void printHelloSecond(String[] args)
    {
        System.out.println("Hello");
    }
    public static void printHelloThird(String[] args)
    {
        System.out.println("Hello");
    }
    public static void printHelloFourth(String[] args)
    {
        System.out.println("Hello");
    }
    public static void printHelloFifth(String[] args)
    {
        System.out.println("Hello");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and before returning, as the framework checks that the
        // superclass onCreate was called.
        super.onCreate(savedInstanceState);
        // Replaces the window content with the inflated layout resource; nothing else is set up.
        setContentView(R.layout.aiznms_com_qj_aiznms_dwevad3_activity_oqjnjb1);
    }

    /**
     * The try block always throws, and the catch turns the checked Exception into a
     * RuntimeException with the original as its cause, so the method never returns normally.
     */
    void throwFailure() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * l1 holds the first reading, and the if and the else-if each take a fresh reading. "Time
     * stood still!" therefore prints only when that third reading still falls in the same
     * millisecond as l1.
     */
    void checkTimeOne() {
        long l1 =  System.currentTimeMillis();
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Each call builds a new Date, so separate calls give distinct objects even within the same
     * millisecond.
     */
    Date currentDate() {
        // create a date object with the current time
        return new Date();
    }

    void checkTimeTwo() {
        long l1 =  System.currentTimeMillis();
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Same wrap-and-rethrow as throwFailure; a caller catching RuntimeException sees the original
     * Exception as its cause.
     */
    void throwFailureTwo() {
        try{
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateTwo() {
        // create a date object with the current time
        return new Date();
    }

    void checkTimeThree() {
        long l1 =  System.currentTimeMillis();
        if(System.currentTimeMillis() < l1)
            System.out.println("Time travelling, woo hoo!");
        else if(System.currentTimeMillis() == l1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    Date currentDateThree() {
        // create a date object with the current time
        return new Date();
    }

    Date currentDateFour() {
        // create a date object with the current time
        return new Date();
    }

    Date currentDateFive() {
        // create a date object with the current time
        return new Date();
    }

    /**
     * Loops with i from 0 to 9 doing nothing, then returns; the later loop methods are identical.
     */
    void loopOne()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopTwo()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopThree()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopFour()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void loopFive()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

}
