/*
 * Fills each sample code template for the entity name student and checks that no #{ placeholder
 * survives, then that the action template names its package, class and service field after the
 * entity.
 */
package com.java.platform.generator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.java.platform.PlatformTestCase;
import com.java.platform.generator.service.impl.GeneratorServiceImpl;

public class GeneratorTest extends PlatformTestCase<Object> {

	@Test
	public void everyFileOfTheSampleTemplateGetsItsPlaceholdersFilled() throws Exception {
		GeneratorServiceImpl generator = new GeneratorServiceImpl();
		for (String file : new String[] { "generator-action.tl", "GeneratorAction.tl", "generator-action-beans.tl",
				"GeneratorService.tl", "generator-service-beans.tl", "GeneratorServiceImpl.tl", "generator_add.tl",
				"generator_detail.tl", "generator_edit.tl", "generator_list.tl" }) {
			// The file name serves as the assertion message, so a failure names the template left
			// unfilled.
			assertFalse(file, generator.preparedFile("student", file).contains("#{"));
		}
		String action = generator.preparedFile("student", "GeneratorAction.tl");
		assertTrue(action, action.contains("package com.java.sample.student.action;")
				&& action.contains("public class StudentAction extends Action")
				&& action.contains("private StudentService studentService;"));
	}
}
