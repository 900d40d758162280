package com.garsatra.universemigration;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ScriptFileReader {

	static final Logger logger = Logger.getLogger(ScriptFileReader.class);
	public static String tempscriptFilePath = "";

	/**
	 * It reads the script file and gets the list of the objects.
	 * @return type-{@code Map}
	 */
	public Map<String, List<String>> getMstrObjctCount()
	{
		/** List of the tables look you in the script. Add(table name) **/
		List<String> listoftable = new ArrayList<String>();

		/** List of the Folders look you in the script. Create folder(folder name) **/
		List<String> listofFolder = new ArrayList<String>();

		/** List of the Attributes look you in the script. Create attribute(attribute name) **/
		List<String> listofAttributes = new ArrayList<String>();

		/** List of the facts look you in the script. Create fact(fact name) **/
		List<String> listofFacts = new ArrayList<String>();

		/** List of the herarchys look you in the script. full line containing ParentChildRel **/
		List<String> listofHeirarchy = new ArrayList<String>();

		/** List of the filters look you in the script. Execute procedure(filter name) **/
		List<String> listofFilter = new ArrayList<String>();

		/** List of the metrics look you in the script. Execute procedure(metric name) **/
		List<String> listofMetric = new ArrayList<String>();

		/**** map of the script object names ***/
		Map<String,List<String>> mstrobjects = new HashMap<>();
		BufferedReader br = null;
		String sCurrentLine = "";

		try
		{
			// Loads the shared settings before this reader opens its own copy of the properties
			// file.
			UniverseMigration obj = new UniverseMigration();
			obj.readPropertiesFile("");
			Properties configFileRead = new Properties();
			BufferedReader input = new BufferedReader(new FileReader("C://RKonvert//Environment.properties"));
			configFileRead.load(input);
			// Stored in a static field, so the most recently read path is visible to every caller
			// of this class.
			tempscriptFilePath = configFileRead.getProperty("tempscriptFilePath");

			br = new BufferedReader(new FileReader(tempscriptFilePath));

			// Every block below is tested on its own, so one line can add a name to more than one
			// list.
			while ((sCurrentLine = br.readLine()) != null) {

				//This is for reading table information from the script.
				if(sCurrentLine.contains("ADD WHTABLE"))
				{
					// The name is the text between the first and second single quote. For example,
					// ADD WHTABLE 'SALES' ... gives SALES.
					int start = 0, end = 0, count = 0;
					// The loop stops one character short of the end, so a quote in the last
					// position is never counted.
					for(int i=0; i <sCurrentLine.length() - 1; i++)
					{
						if(sCurrentLine.charAt(i)=='\'')
						{
							if(count == 0)
							{
								start = i + 1;
							}
							else if(count == 1)
							{
								end = i;
							}
							count++;
						}
					}
					String mstrtablename = sCurrentLine.substring(start, end);
					// Names of one character or less are dropped, including the empty result of
					// two adjacent quotes.
					if(mstrtablename.length() > 1)
						listoftable.add(mstrtablename);
				}

				//This is for reading Folder information from the script.
				if(sCurrentLine.contains("CREATE FOLDER"))
				{
					int start = 0, end = 0, count = 0;
					for(int i=0; i <sCurrentLine.length() - 1; i++)
					{
						if(sCurrentLine.charAt(i)=='\'')
						{
							if(count == 0)
							{
								start = i + 1;
							}
							else if(count == 1)
							{
								end = i;
							}
							count++;
						}
					}
					String mstrFolderName = sCurrentLine.substring(start, end);
					if(mstrFolderName.length() > 1)
						listofFolder.add(mstrFolderName);
				}

				// This is for reading Attributes information from the script.
				if((sCurrentLine.contains("CREATE") && sCurrentLine.contains("ATTRIBUTE")) || (sCurrentLine.contains("ADD") && sCurrentLine.contains("ATTRIBUTEFORM")) || (sCurrentLine.contains("ALTER") && sCurrentLine.contains("ATTRIBUTE")) )
				{
					int start = 0, end = 0, count = 0;
					for(int i=0; i <sCurrentLine.length() - 1; i++)
					{
						if(sCurrentLine.charAt(i)=='\'')
						{
							if(count == 0)
							{
								start = i + 1;
							}
							else if(count == 1)
							{
								end = i;
							}
							count++;
						}
					}

					String mstrAttributeName = sCurrentLine.substring(start, end);
					if(mstrAttributeName.length() > 1)
						listofAttributes.add(mstrAttributeName);
				}

				//This is for reading Hearrichy information from the script.
				if(sCurrentLine.contains("ParentChildRel") && sCurrentLine.length() > 1)
				{
					listofHeirarchy.add(sCurrentLine);
				}

				//This is for reading Fact information from the script.
				if(sCurrentLine.contains("CREATE FACT") || ((sCurrentLine.contains("ADD") && sCurrentLine.contains("FACT") && sCurrentLine.contains("EXPRESSION"))))
				{
					int start = 0, end = 0, count = 0;
					int lastIndex = sCurrentLine.length() - 1;
					for(int i=0; i < lastIndex; i++)
					{
						if(sCurrentLine.charAt(i)=='\'')
						{
							if(count == 0)
							{
								start = i + 1;
							}
							else if(count == 1)
							{
								end = i;
							}
							count++;
						}
					}
					String mstrFactName = sCurrentLine.substring(start, end);
					if(mstrFactName.length() > 1)
						listofFacts.add(mstrFactName);
				}

				// This is for reading Filter information from the script.
				if(sCurrentLine.contains("EXECUTE PROCEDURE") && sCurrentLine.contains("Filter_Creation"))
				{
					int start = 0, end = 0, count = 0;
					for(int i=0; i <sCurrentLine.length() - 1; i++)
					{
						if(sCurrentLine.charAt(i)=='\'')
						{
							if(count == 0)
							{
								start = i + 1;
							}
							else if(count == 1)
							{
								end = i;
							}
							count++;
						}
					}
					String mstrFilterName = sCurrentLine.substring(start, end);
					if(mstrFilterName.length() > 1)
						listofFilter.add(mstrFilterName);
				}

				// This is for reading Metric information from the script.
				if(sCurrentLine.contains("EXECUTE PROCEDURE") && (sCurrentLine.contains("Metric_Creation_complete") || sCurrentLine.contains("Metric_Filter")))
				{
					int start = 0, end = 0, count = 0;
					int metricStart = 0,metricEnd = 0;
					// Metric_Filter is checked first, so a line containing both markers is read as
					// a filter-style metric.
					if(sCurrentLine.contains("Metric_Filter"))
					{
						for(int i=0; i <sCurrentLine.length() - 1; i++)
						{
							if(sCurrentLine.charAt(i)=='\'')
							{
								if(count == 0)
								{
									start = i + 1;
								}
								else if(count == 1)
								{
									end = i;
								}
								count++;
							}
						}
						String mstrMetricName = sCurrentLine.substring(start, end);
						if(mstrMetricName.length() > 1)
							listofMetric.add(mstrMetricName);
					}
					else if(sCurrentLine.contains("Metric_Creation_complete"))
					{
						// The metric name is the second quoted value on the line
						for(int i=0; i <sCurrentLine.length() - 1; i++)
						{
							if(sCurrentLine.charAt(i)=='\'')
							{
								if(count == 2)
								{
									metricStart = i + 1;
								}
								else if(count == 3)
								{
									metricEnd = i;
								}
								count++;
							}
						}
						String mstrMetricName = sCurrentLine.substring(metricStart, metricEnd);
						if(mstrMetricName.length() > 1)
							listofMetric.add(mstrMetricName);
					}
				}
			}
			br.close();
			// These seven keys are only put after the whole file has been read; if an IOException
			// occurs, the returned map is empty.
			mstrobjects.put("TABLE",listoftable);
			mstrobjects.put("FOLDER",listofFolder);
			mstrobjects.put("ATTRIBUTE",listofAttributes);
			mstrobjects.put("HIERARCHY",listofHeirarchy);
			mstrobjects.put("FACT",listofFacts);
			mstrobjects.put("FILTER",listofFilter);
			mstrobjects.put("METRIC",listofMetric);
			logger.info(mstrobjects);
		}
		catch (FileNotFoundException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return mstrobjects;
	}
}
