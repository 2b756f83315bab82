package edu.tordeno.cs.cs350.namex.Extractor;

import java.io.Serializable;

public class LearningMachine implements Serializable {

	private static final long serialVersionUID = 1L;

}
