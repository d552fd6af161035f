/*
 * Wraps a list of Colors in a results property that is read and written through its getter and
 * setter.
 */
package com.simple.colorful.entity;

import java.util.List;

public class Result {
    private List<Colors> results;
    public List<Colors> getResults() {
        return results;
    }

    public void setResults(List<Colors> results) {
        this.results = results;
    }
}
