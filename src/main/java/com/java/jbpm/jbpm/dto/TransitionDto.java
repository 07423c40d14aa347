/*
 * Declares no fields, only a public constructor that takes no arguments.
 */
package com.java.jbpm.jbpm.dto;

public class TransitionDto {

    public TransitionDto() {}

}
